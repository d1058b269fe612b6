// Stand-in for the Flutter engine's plugin binding.
package D5;

public class a_2 {
}

// Stand-in for the Kotlin runtime's continuation type.
package q6;

public interface e_2 {
}

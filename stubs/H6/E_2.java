// Stand-in for kotlinx.coroutines' coroutine scope type.
package H6;

import kotlinx.coroutines.CoroutineScope;

public interface E_2 extends CoroutineScope {
}

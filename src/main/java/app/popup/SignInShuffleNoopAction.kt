/*
 * Empty callback, passed as that third argument in the alternating branch of loadStatus 1.
 */
package app.popup

internal object SignInShuffleNoopAction : Function0<Unit> {
    override fun invoke() {
    }
}

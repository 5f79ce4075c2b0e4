/*
 * Hands the captured viewmodel to a static MainActivity helper each time it is invoked.
 */
package word.text.editor.wordpad.ui.compose.home

class MainActivityLambda52(
    val viewmodel: MainActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return MainActivity.`$r8$lambda$zk8XJ_zeV9GMSLuskCtCaE2AWSs`(viewmodel)
    }
}

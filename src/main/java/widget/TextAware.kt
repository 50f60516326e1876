package widget

/**
 * A view that is not a TextView but shows a text that can be set.
 */
interface TextAware {

    fun setText(text: CharSequence?)
}

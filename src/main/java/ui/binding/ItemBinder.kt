package ui.binding

/**
 * Implementations give a layout and fill it for one item.
 */
interface ItemBinder<I> {

    abstract val layoutRes: Int

    fun bindItem(item: I, position: Int, requestLayoutFlags: Int)
}

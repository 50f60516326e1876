package ui.binding

/**
 * Same contract as ItemBinder: a layout and per-item binding.
 */
interface ItemBinderCompat<I> {

  /**
   * @return layout resource id
   */
  val layoutRes: Int

  /**
   *
   * @param item binder item
   * @param position position of item
   * @param requestLayoutFlags layout request flags
   */
  fun bindItem(item: I, position: Int, requestLayoutFlags: Int)
}

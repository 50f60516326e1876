package com.brarotix.adapter

/**
 * An item shown by a [ModularAdapter]: the adapter picks, for each item, the first module whose
 * item type the item is an instance of.
 */
interface ModularItem

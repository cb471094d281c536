/*
 * Function object that returns its Boolean input unchanged, as an identity mapping.
 */
package ir.tapsell.session

class BooleanUnboxer : (Boolean)-> Boolean {
  override fun invoke(value: Boolean): Boolean {
    return value
  }
}

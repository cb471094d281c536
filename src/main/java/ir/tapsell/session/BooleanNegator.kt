/*
 * Function object that returns the logical inverse of its Boolean input.
 */
package ir.tapsell.session

class BooleanNegator : (Boolean) -> Boolean {
  override fun invoke(value: Boolean): Boolean {
    return !value
  }
}

/*
 * Release channels whose string form is the enum name in lowercase, using the default locale.
 */
package ir.tapsell.internal

import java.util.Locale

enum class Environment {
  DEVELOPMENT,
  ALPHA,
  BETA,
  STABLE,
  ;

  override fun toString(): String {
    return this.name.lowercase(Locale.getDefault())
  }
}

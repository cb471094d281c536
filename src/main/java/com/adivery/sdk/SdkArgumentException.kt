/*
 * Exception the SDK raises for invalid arguments, carrying only a message.
 */
package com.adivery.sdk

class SdkArgumentException(message: String) : IllegalArgumentException(message)

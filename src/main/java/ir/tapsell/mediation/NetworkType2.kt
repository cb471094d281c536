/*
 * Lists the connection kinds stored with each ad request's static info.
 */
package ir.tapsell.mediation

enum class NetworkType2 {
    Wifi, Mobile, VPN, Ethernet, NotConnected, Unknown
}

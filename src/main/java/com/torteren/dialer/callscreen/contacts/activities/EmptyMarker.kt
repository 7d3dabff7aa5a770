/*
 * Declares EmptyMarker, a class with no members, state or behaviour.
 */
package com.torteren.dialer.callscreen.contacts.activities

class EmptyMarker

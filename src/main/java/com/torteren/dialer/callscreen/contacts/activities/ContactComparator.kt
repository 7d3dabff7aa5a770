/*
 * Orders RecentCall2 entries by number with the largest first, because compare passes o2 before
 * o1.
 */
package com.torteren.dialer.callscreen.contacts.activities

import java.util.Comparator
import app.contact.model.RecentCall2

class ContactComparator : Comparator<RecentCall2> {
    override fun compare(o1: RecentCall2, o2: RecentCall2): Int = compareValues(o2.number, o1.number)



}

package com.torteren.dialer.callscreen.contacts.activities

import java.util.Comparator
import app.contact.model.RecentCall

/**
 * Orders recent calls by number in descending order, since o2 is compared before o1.
 */
class ContactComparator : Comparator<RecentCall> {
    override fun compare(o1: RecentCall, o2: RecentCall): Int = compareValues(o2.number, o1.number)



}

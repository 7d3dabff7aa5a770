package com.torteren.dialer.callscreen.contacts.activities

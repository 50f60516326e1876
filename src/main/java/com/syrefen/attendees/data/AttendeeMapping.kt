/*
 * Maps AttendeeData to AttendeeContacts by looking up textValues with findValue under fixed keys;
 * first and last name are combined through NameFormatter.format.
 */
package com.syrefen.attendees.data

import formatting.NameFormatter.format as formatName

fun AttendeeData.toProfile() =
    AttendeeContacts(
        name = formatName(firstName = textValues.findValue("firstName"), lastName = textValues.findValue("lastName")),
        phone = textValues.findValue("phone"),
        email = textValues.findValue("email"),
        company = textValues.findValue("company"),
        position = textValues.findValue("position")
    )

/*
 * The constructor starts phoneNumbers with a single number. getPhoneNumber returns the first
 * number.
 */
package com.selbetor.colorphone.database.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A contact: a row of contact_table (a member of the group list_id) or a phone contact found by
 * number. phone_numbers holds the numbers joined with ";".
 */
public class Contact {
    public long id;
    public long listId;
    public String name;
    public List<String> phoneNumbers;
    public String photoUri;

    public Contact(String name, String number, String photoUri) {
        this.name = name;
        // Copied into an ArrayList because singletonList cannot be changed, so numbers can be
        // added later.
        this.phoneNumbers = new ArrayList<>(Collections.singletonList(number));
        this.photoUri = photoUri;
    }

    public String getPhoneNumber() {
        // An empty list returns an empty string instead of throwing.
        return phoneNumbers.isEmpty() ? "" : phoneNumbers.get(0);
    }
}

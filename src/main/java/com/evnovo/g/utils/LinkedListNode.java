/*
 * Base for list elements; LinkedList.add sets the public next link, and getNext reads it.
 */
package com.evnovo.g.utils;

import java.io.Serializable;

public class LinkedListNode implements Serializable {

    private static final long serialVersionUID = 1L;

    public LinkedListNode next;

    public LinkedListNode getNext() {
        return next;
    }
}

/*
 * Append-only singly linked list keeping head and tail, so add takes constant time.
 */
package com.evnovo.g.utils;

import java.io.Serializable;

// Intrusive list: each element is its own node.
public class LinkedList<T extends LinkedListNode> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T first;
    private T last;

    public T getFirst() {
        return first;
    }

    public void add(T node) {
        // Clearing next detaches whatever followed this node in a list it was already in.
        node.next = null;
        if (last == null) {
            first = node;
        } else {
            last.next = node;
        }
        last = node;
    }
}

/*
 * Pairs a list of messages with the product they concern.
 */
package com.draralix.draralix.model;

import java.io.Serializable;
import java.util.List;

public class Messages implements Serializable {
    public List<MessageItems> messages;
    public Product product;
}

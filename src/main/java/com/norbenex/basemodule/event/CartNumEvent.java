package com.norbenex.basemodule.event;

/**
 * Posted when the cart changed, so screens showing the cart count refresh it.
 */
public class CartNumEvent {
}

/*
 * Adds nothing to LoanObject, so a Bid has only the fields and methods it inherits.
 */
package com.norrerio.beans;

public class Bid extends LoanObject {
}

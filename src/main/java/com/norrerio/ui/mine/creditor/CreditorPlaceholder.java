/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.norrerio.ui.mine.creditor;

class CreditorPlaceholder {
}

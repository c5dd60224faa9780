/*
 * Declares a package-private class with no fields, methods or constructors.
 */
package com.norrerio.ui.investment.deprecated;

class EmptyPlaceholder2 {
}

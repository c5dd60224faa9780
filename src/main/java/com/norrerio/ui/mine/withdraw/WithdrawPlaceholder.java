/*
 * Declares an empty package-private class with no members.
 */
package com.norrerio.ui.mine.withdraw;

class WithdrawPlaceholder {
}

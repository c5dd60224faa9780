/*
 * Holds the single integer id constant for the menu resource named main.
 */
package com.norrerio.std;

public final class R$menu {

	public static final int main = 0x7f0b0000;
}

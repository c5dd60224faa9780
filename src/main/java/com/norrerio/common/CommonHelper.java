/*
 * An empty package-private class with no fields or methods.
 */
package com.norrerio.common;

class CommonHelper {

}

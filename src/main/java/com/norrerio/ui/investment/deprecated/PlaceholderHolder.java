package com.norrerio.ui.investment.deprecated;

// Empty placeholder class.
class PlaceholderHolder{
}

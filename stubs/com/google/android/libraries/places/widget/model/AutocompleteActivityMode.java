// Stand-in for the Google Places SDK's AutocompleteActivityMode (not usable here).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { OVERLAY }

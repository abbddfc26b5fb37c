package welratec.jalsavo.models

/** The fuel trips of a vehicle come in the same shape as its trips. */
typealias FuelTripListItem = TripListItem

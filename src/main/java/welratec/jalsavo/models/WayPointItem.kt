package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A directions answer: its routes, each with legs (distance and duration as text) and the encoded
 * overview polyline, or an error message when no route was found.
 */
class WayPointItem {
    @SerializedName("routes")
    var routes = ArrayList<Routes>()

    @SerializedName("error_message")
    var errorMessage = ""

    class Routes {
        @SerializedName("legs")
        var legs = ArrayList<Legs>()

        @SerializedName("overview_polyline")
        var overviewPolyline = Polyline()

        class Legs {
            @SerializedName("distance")
            var distance = TextValue()

            @SerializedName("duration")
            var duration = TextValue()
        }

        class Polyline {
            @SerializedName("points")
            var points = ""
        }
    }

    class TextValue {
        @SerializedName("text")
        var text = ""
    }
}

package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.AreaPerimeterBinding
import e7.c_2
import g7.i_2

class AreaInfoView(private val context:Context) : c_2.b_2 {
    private var area = ""
    private var perimeter = ""
    /**
     * Builds a new view on each call. Both texts are empty until setAreaAndPerimeter is called.
     */
    override fun a(item: i_2?): View {
        val binding = AreaPerimeterBinding.inflate(LayoutInflater.from(context))
        binding.areaView.text = area
        binding.perimeterView.text = perimeter
        return binding.root
    }

    override fun c(item: i_2?): View? {
        return null
    }

    fun setAreaAndPerimeter(area:String,perimeter:String){
        this.area = area
        this.perimeter = perimeter
    }
}

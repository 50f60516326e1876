/*
 * A navigation key for the courses screen, with an optional course id. createView makes the view
 * and gives it a CoursesViewModel from Koin, built with a ResourceHelper and the course id. Only
 * the id goes into the parcel.
 */
package com.syrefen.courses

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.app.ResourceHelper
import com.syrefen.flow.ViewKey
import androidx.lifecycle.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class CoursesKey(
        val courseId: String?
) : flow.ClassKey(), ViewKey, KoinComponent {

    override fun createView(context: Context): CoursesView {
        val view = CoursesView(context)
        // The view model is resolved against the view, with its creation parameters given at that
        // point.
        view.setViewModel(view.getViewModel<CoursesViewModel> { parametersOf(ResourceHelper(context), CoursesViewModel.Params(courseId)) })
        return view
    }

    override fun describeContents() = 0

    /**
     * A null courseId goes through writeString and readString and comes back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(courseId)

    override fun toString() = "Courses"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoursesKey> = object : Parcelable.Creator<CoursesKey> {

            override fun createFromParcel(parcel: Parcel): CoursesKey = CoursesKey(parcel.readString())

            override fun newArray(size: Int): Array<CoursesKey?> = arrayOfNulls(size)
        }
    }
}

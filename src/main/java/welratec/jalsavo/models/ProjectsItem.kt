/*
 * Holds a project's id and name, read by Gson from project_id and name.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class ProjectsItem {

    @SerializedName("project_id")
    internal var projectId: Int = 0

    @SerializedName("name")
    internal var name: String = ""
}

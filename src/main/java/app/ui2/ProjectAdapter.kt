/*
 * Lists projects as radio-style rows and reports the tapped project's id and name to
 * ProjectSelectionListener. A row is checked when its id matches selectedProjectId. That value is
 * refreshed from AppPreferences only when loadSelectedProject is called, so tapping a row does not
 * move the check mark by itself.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProjectItemBinding
import prefs.AppPreferences
import welratec.jalsavo.models.ProjectsItem

class ProjectAdapter(
    private val context: Context,
    private val objProjectSelectionListener: ProjectSelectionListener,
) : RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder>() {

    interface ProjectSelectionListener {
        fun onProjectSelected(id : Int,name : String)
    }

    private var projects = arrayListOf<ProjectsItem>()

    fun updateProjects(appList: ArrayList<ProjectsItem>) {
        projects = appList
        notifyDataSetChanged()
    }

    /**
     * Starts at 0, so until loadSelectedProject runs, only a project whose id is 0 shows as
     * checked.
     */
    private var selectedProjectId = 0


    class ProjectViewHolder(val binding: ProjectItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        with(holder.binding) {
            rbProjectName.text = projects[position].name
            rbProjectName.isChecked = selectedProjectId == projects[position].projectId
            // The click listener captures the position passed to this bind and reads projects at
            // that index when tapped.
            llProjectItem.setOnClickListener {
                objProjectSelectionListener.onProjectSelected(
                    projects[position].projectId,
                    projects[position].name
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        return ProjectViewHolder(
            ProjectItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = projects.size

    fun loadSelectedProject() {
        // A new AppPreferences is built from the context on each call, and every row is rebound so
        // both the old and the new selection redraw.
        selectedProjectId = AppPreferences(context).selectedProjectId
        notifyDataSetChanged()
    }
}

/*
 * Saves the object's pending documents to the Room database. Any items in AppStore replace the
 * view's document list first. Only documents that are neither uploaded nor verified are then
 * passed to saveDocuments.
 */
package welratec.jalsavo.reports.addobject

import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.roomdatabase.AppDatabase

internal suspend fun AddEditDocumentsSuspendJob(view: AddObjectDetailOverView) {
    // An empty AppStore leaves the view's existing documents in place instead of clearing them.
    if (AppStore.items.isNotEmpty()) {
        view.addEditObjectItem.documents = AppStore.items
    }
    val modifiedDocumentList = view.addEditObjectItem.documents.filter { !it.isUploaded && !it.isVerified }
    AppDatabase.getDatabase(view).objectDocumentDao.saveDocuments(modifiedDocumentList)
}

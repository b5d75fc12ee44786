/*
 * Receives a list of download tasks together with the task and ChangeReason behind that result.
 */
package unnamed

interface ItemsListener : Listener<List<DownloadTask>> {
    fun onResult(items: List<DownloadTask>, task: DownloadTask, response: ChangeReason)
}

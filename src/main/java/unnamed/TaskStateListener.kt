/*
 * Callbacks for a download task's lifecycle: queueing, start, resume, progress, single and batch
 * block completion, pause, warning, error, cancellation and completion, each receiving the
 * affected DownloadTask.
 */
package unnamed

interface TaskStateListener {
    fun onStarted(task: DownloadTask)
    fun onProgress(task: DownloadTask, downloadedLength: Long, totalLength: Long)
    fun onBlockComplete(task: DownloadTask, blockId: BlockInfo, index: Int)
    fun onBlocksComplete(task: DownloadTask, downloadedBlocks: List<BlockInfo>, eventCount: Int)
    fun onError(task: DownloadTask, code: DownloadError, cause: Throwable)
    fun onResumed(task: DownloadTask, newTask: Boolean)
    fun onPaused(task: DownloadTask)
    fun onCompleted(task: DownloadTask)
    fun onWarning(task: DownloadTask)
    fun onCancelled(task: DownloadTask)
    fun onQueued(task: DownloadTask)
}

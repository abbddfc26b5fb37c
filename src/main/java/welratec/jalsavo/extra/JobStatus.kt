package welratec.jalsavo.extra

/**
 * Job states that the job filters and lists compare by name. TOTAL stands for every job; the
 * others carry the job's status code from the server.
 */
enum class JobStatus(val code: Int) {
    TOTAL(-1),
    UPCOMING(3),
    IN_PROGRESS(2),
    COMPLETED(1),
    FAILED(0)
}

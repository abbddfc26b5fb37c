package app.ui2

/**
 * Holds a user name and password, both empty by default and fixed once built.
 */
class LoginCredentials(userid: String = "", userName: String = "", password: String = "") {
    private val userName = userName
    private val password = password
    fun getUserName(): String {
        return userName
    }

    fun getPassword(): String {
        return password
    }

    /** A saved user name picked in the log-in screen destructures as (password, userName). */
    operator fun component1(): String = password

    operator fun component2(): String = userName
}

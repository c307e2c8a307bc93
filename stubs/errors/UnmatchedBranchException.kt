/* Stand-in for a library exception thrown when no branch of a when matches. */
package errors

class UnmatchedBranchException(val code: Int) : RuntimeException("No branch matched: $code")

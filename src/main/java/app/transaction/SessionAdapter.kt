package app.transaction

import p1.H_2
import p1.I_2
import r1.o_2
import r1.v_2
import x1.a_2

/**
 * Runs prepared statements and transactions on a single [DatabaseConnection].
 */
internal class SessionAdapter(
    private val session: DatabaseConnection,
) : I_2, v_2 {

    override fun c(): a_2 = session

    override suspend fun d(sql: String, block: (DatabaseStatement) -> Any?): Any? {
        val statement = session.Q(sql)
        // The statement is closed even when block throws.
        return statement.use { block(it) }
    }

    override suspend fun b(type: H_2, block: suspend (o_2) -> Any?): Any? {
        return runInTransaction(type, block)
    }

    suspend fun runInTransaction(type: H_2, block: suspend (o_2) -> Any?): Any? {
        val db = session.db
        db.O()
        // Ordinals 0 to 2 each select a different call; any other ordinal throws before the block
        // runs.
        when (type.ordinal) {
            0 -> db.I()
            1 -> db.y()
            2 -> db.g()
            else -> throw NoWhenBranchMatchedException()
        }
        // s() runs only when the block returns normally; f() and O() run even when it throws.
        try {
            val result = block(o_2(1, this))
            db.s()
            return result
        } finally {
            db.f()
            db.O()
        }
    }

    override suspend fun a(): Boolean {
        return session.db.O()
    }
}

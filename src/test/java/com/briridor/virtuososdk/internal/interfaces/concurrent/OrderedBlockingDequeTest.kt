/*
 * Checks that OrderedBlockingDeque keeps its items sorted by their own ordering at whichever end
 * they are added. It also checks that offers are refused past capacity, and that a put blocked on
 * a full queue is let in once a queued item is removed from either end.
 */
package com.briridor.virtuososdk.internal.interfaces.concurrent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderedBlockingDequeTest {

    /** A queued task ordered by priority, lowest first. */
    private class Task(val priority: Int, val name: String) : Comparator<Task>, Comparable<Task>, Runnable {
        /**
         * Equal priorities compare as 0, which is how c1 and c2 form a tie.
         */
        override fun compare(a: Task, b: Task) = a.priority.compareTo(b.priority)
        override fun compareTo(other: Task) = compare(this, other)
        override fun run() {}
    }

    @Test
    fun itemsAreKeptInTheirOwnOrderWhateverEndTheyAreOfferedAt() {
        val queue = OrderedBlockingDeque<Task>(4)
        queue.offerLast(Task(5, "e"))
        queue.offerFirst(Task(1, "a"))
        queue.add(Task(3, "c1"))
        queue.offer(Task(3, "c2"))

        // no room for a fifth
        assertFalse(queue.offer(Task(0, "z")))
        // an item equal to a queued one goes ahead of it
        assertEquals(listOf("a", "c2", "c1", "e"), generateSequence { queue.poll() }.map { it.name }.toList())
        assertNull(queue.poll())
    }

    @Test
    fun removingAQueuedItemLetsABlockedProducerIn() {
        val queue = OrderedBlockingDeque<Task>(1)
        for (remove in listOf<(Task) -> Boolean>({ queue.removeFirstOccurrence(it) }, { queue.removeLastOccurrence(it) })) {
            val queued = Task(1, "a")
            queue.put(queued)
            // As a daemon thread, a producer that stays blocked cannot keep the JVM from exiting.
            val producer = Thread { queue.put(Task(2, "b")) }.apply { isDaemon = true; start() }
            // Waits until the producer is parked in put on the full queue, so the removal below is
            // what frees it.
            while (producer.state != Thread.State.WAITING) Thread.sleep(5)

            assertTrue(remove(queued))
            // The join gives up after two seconds, so a producer that is still blocked fails the
            // next assertion instead of hanging the test.
            producer.join(2000)
            assertFalse(producer.isAlive)
            assertEquals("b", queue.poll()?.name)
        }
    }
}

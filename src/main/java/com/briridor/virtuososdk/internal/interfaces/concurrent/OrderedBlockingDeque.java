package com.briridor.virtuososdk.internal.interfaces.concurrent;

import android.util.Log;
import android.util.Pair;

import com.briridor.common.utility.Logger;

import java.io.Serializable;
import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;

/**
 * A blocking deque (double ended queue) whose items are placed in the queue using the items' own comparators.
 *
 */
public class OrderedBlockingDeque<T extends Comparator<? super T> & Comparable<? super T> & Runnable>
		extends AbstractQueue<T> implements BlockingQueue<T>, BlockingDeque<T>, Serializable
{

	private static final long serialVersionUID = -327911658671998398L;
	private final LinkedList<T> items;
	private final CnCReentrantLock lock;
	private final Condition notEmpty;
	private final Condition notFull;
	final int capacity;
	
	/**
	 * Create a blocking double ended queue with no predetermined limit on capacity.  The queue will automatically order
	 *  new items as they are inserted.  
	 */
	public OrderedBlockingDeque()
	{
		// Integer.MAX_VALUE stands for "unbounded". remainingCapacity then returns that value
		// minus the current size.
		this(Integer.MAX_VALUE);
	}
	
	/**
	 * Create a blocking double ended queue with the given capacity.  The queue will automatically order
	 * new items as they are inserted.
	 * @param capacity the maximum number of items to hold in the queue.
	 */
	public OrderedBlockingDeque(int capacity )
	{
		// A capacity of zero would make every insert fail or block forever.
		if (capacity <= 0) throw new IllegalArgumentException();
		lock = new CnCReentrantLock();
        notEmpty = lock.newCondition();
        notFull =  lock.newCondition();
        this.capacity = capacity;
        this.items = new LinkedList<T>();
	}
	
	/**
	 * Create a blocking double ended queue with no predetermined limit on capacity and instantiating with data from an existing collection.  
	 * The queue will automatically order new items as they are inserted.
	 * @param collection
	 */
	public OrderedBlockingDeque(Collection<? extends T> collection)
	{
		// Each element goes through insertSorted, so the queue's order comes from the items'
		// comparators, not from the source collection's iteration order.
		this(Integer.MAX_VALUE);	
		for (T item : collection)
		{
			add(item);
		}
	}
	
	
	@Override
	public boolean add(T item) 
	{
		addLast(item);
		return true;
	}
	
	@Override
	public void addFirst(T item) 
	{
		if (!offerFirst(item)) throw new IllegalStateException("Deque full");
	}

	@Override
	public void addLast(T item) {
		if (!offerLast(item)) throw new IllegalStateException("Deque full");
	}

	/**
	 * Clear the dequeue
	 */
	public void clear()
	{
		lock.lock();
		try 
		{
			items.clear();
			// Emptying the list frees all slots at once, so every blocked producer is woken.
			notFull.signalAll();
		} 
		finally 
		{
			lock.unlock();
		}
	}
	
	@Override
	public boolean contains(Object o) {
		// Nulls are never stored, so a null can never be contained.
		if (o == null) return false;
		lock.lock();
		try
		{
			return items.contains(o);
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public Iterator<T> descendingIterator() {
		return snapshotIterator(true);
	}

	private Iterator<T> snapshotIterator(boolean descending)
	{
		final Iterator<T> snapshot;
		lock.lock();
		try
		{
			LinkedList<T> copy = new LinkedList<T>(items);
			snapshot = descending ? copy.descendingIterator() : copy.iterator();
		}
		finally
		{
			lock.unlock();
		}
		return new Iterator<T>() {
			private T last;
			public boolean hasNext() { return snapshot.hasNext(); }
			public T next() { return last = snapshot.next(); }
			public void remove()
			{
				if (last == null) throw new IllegalStateException();
				removeFirstOccurrence(last);
				last = null;
			}
		};
	}

	@Override
	public T element() {
		return getFirst();
	}

	@Override
	public T getFirst() {
		T first = peekFirst();
		if (first == null) throw new NoSuchElementException();
		return first;
	}

	@Override
	public T getLast() {
		T last = peekLast();
		if (last == null) throw new NoSuchElementException();
		return last;
	}

	@Override
	public boolean offer(T item) {
		return offerLast(item);
	}

	@Override
	public boolean offerFirst(T item) 
	{
		// This throws NullPointerException for a null item before the lock is taken, so nulls are
		// never stored.
		item.getClass();
		lock.lock();
		try
		{
			// Placement comes from insertSorted, not from the end named here, so offerFirst and
			// offerLast put an item in the same place.
			return insertSorted(item);
		}
		finally
		{
			lock.unlock();
		}	
	}

	@Override
	public boolean offerLast(T item) 
	{
		item.getClass();
		lock.lock();
		try
		{
			return insertSorted(item);
		}
		finally
		{
			lock.unlock();
		}
	}

	
	/**
	 * Insert the item at the index found by a binary search using the item's own comparator:
	 * ahead of an equal item, else at the insertion point that keeps the queue ordered.
	 * Returns false when the queue is full.
	 * @param item
	 */
	private boolean insertSorted(T item)
	{
		// This is the only capacity check. Every insert path calls it under the lock and waits or
		// fails on false.
		if ( items.size() >= capacity )
		{
			return false;
		}
	
		// The list is searched with the new item's own comparator, so the items already queued
		// must be ordered consistently with it. When none compares equal, binarySearch returns a
		// negative value (-(insertion point) - 1) and the item goes to that insertion point; when
		// one matches, it is inserted at that match's index, ahead of it.
		int index = Collections.binarySearch(items, item, item);
		int position = index >= 0 ? index : -(index + 1);
		items.add(position, item);
		// One waiting taker is enough, because exactly one item was added.
		notEmpty.signal();
		if (Logger.isPriority(Log.VERBOSE))
		{
			printQueue();
		}
		return true;
	}
	
	private T pollLastItem()
	{
		T last = items.pollLast();
		if (last != null)
		{
			// A slot was freed, so one blocked producer may proceed. Callers hold the lock.
			notFull.signal();
		}
		return last;
	}
	
	@Override
	public T peek() {
		return peekFirst();
	}

	@Override
	public T peekFirst() 
	{
		lock.lock();
		try 
		{
			return (items.size() == 0) ?  null : items.peekFirst();
		} 
		finally 
		{
			lock.unlock();
		}
	}

	@Override
	public T peekLast() 
	{
		lock.lock();
		try 
		{
			return (items.size() == 0) ?  null : items.peekLast();
		} 
		finally 
		{
			lock.unlock();
		}
	}

	@Override
	public T poll() {
		return pollFirst();
	}

	@Override
	public T pollFirst() 
	{
		lock.lock();
		try 
		{
			return pollFirstItem();
		} 
		finally 
		{
			lock.unlock();
		}
		
	}

	private T pollFirstItem()
	{
		T first = items.pollFirst();
		if ( first != null )
		{
			notFull.signal();
			Logger.dev("CnCThreadPoolExecutor.QUEUE took first from queue: " + first.toString());
		}
		return first;
	}
	
	@Override
	public T pollLast() {
		lock.lock();
		try 
		{
			return pollLastItem();
		} 
		finally 
		{
			lock.unlock();
		}
	}

	@Override
	public T pop() {
		return removeFirst();
	}

	@Override
	public void push(T item) {
		addFirst(item);
	}

	@Override
	public void put(T item) throws InterruptedException {
		putLast(item);
	}

	@Override
	public void putFirst(T item) throws InterruptedException 
	{
		item.getClass();
		lock.lock();
		try
		{
			while ( !insertSorted(item) )
			{
				notFull.await();
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public void putLast(T item) throws InterruptedException 
	{
		item.getClass();
		lock.lock();
		try
		{
			while ( !insertSorted(item) )
			{
				notFull.await();
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public T remove() {
		return removeFirst();
	}

	@Override
	public T removeFirst() {
		T first = pollFirst();
		if (first == null) throw new NoSuchElementException();
		return first;
	}

	@Override
	public boolean removeFirstOccurrence(Object o) {
		if (o == null) return false;
		lock.lock();
		try
		{
			for ( Iterator<T> iter = items.iterator(); iter.hasNext();)
			{
				if (o.equals(iter.next()))
				{
					iter.remove();
					notFull.signal();
					return true;
				}
			}
			return false;
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public T removeLast() 
	{
		T last = pollLast();
		if ( last == null ) throw new NoSuchElementException();
		return last;
	}

	@Override
	public boolean removeLastOccurrence(Object o) {
		if ( o == null) return false;
		lock.lock();
		try
		{
			for (Iterator<T> iter = items.descendingIterator(); iter.hasNext(); )
			{
				if( o.equals(iter.next()) )
				{
					iter.remove();
					notFull.signal();
					return true;
				}
			}
			return false;
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public T take() throws InterruptedException {
		return takeFirst();
	}

	@Override
	public T takeFirst() throws InterruptedException {
		lock.lock();
		try
		{
			T x;
			// A null here always means the list is empty, since nulls are never stored. The loop
			// re-checks after every wakeup.
			while ( (x = pollFirstItem()) == null)
			{
				notEmpty.await();
			}
			return x;
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public T takeLast() throws InterruptedException {
		lock.lock();
		try
		{
			T x;
			while ( (x = pollLastItem()) == null)
			{
				notEmpty.await();
			}
			return x;
		}
		finally
		{
			lock.unlock();
		}
	}


	@Override
	public boolean offer(T item, long time, TimeUnit unit) throws InterruptedException {
		return offerLast(item,time,unit);
	}

	@Override
	public T poll(long time, TimeUnit unit) throws InterruptedException {
		return pollFirst(time,unit);
	}

	@Override
	public <T> T[] toArray(T[] array) {
		lock.lock();
        try {
            return items.toArray(array);
        } finally {
            lock.unlock();
        }
	}


	@Override
	public boolean offerFirst(T item, long time, TimeUnit unit) throws InterruptedException 
	{
		item.getClass();
		long nanos = unit.toNanos(time);
		lock.lockInterruptibly();
		try 
		{
	            while (  !insertSorted(item) ) 
	            {
	                // With a zero or negative timeout, insertion is tried once without waiting.
	                // awaitNanos returns the time still left, so repeated wakeups never extend the
	                // total wait.
	                if (nanos <= 0)
	                	return false;
	                nanos = notFull.awaitNanos(nanos);
	            }
	            return true;
	    } 
		finally 
		{
            lock.unlock();
        }
	}


	@Override
	public boolean offerLast(T item, long time, TimeUnit unit) throws InterruptedException {
		item.getClass();
		long nanos = unit.toNanos(time);
		lock.lockInterruptibly();
		try 
		{
	            while (  !insertSorted(item) ) 
	            {
	                if (nanos <= 0)
	                	return false;
	                nanos = notFull.awaitNanos(nanos);
	            }
	            return true;
	    } 
		finally 
		{
            lock.unlock();
        }
	}


	@Override
	public T pollFirst(long time, TimeUnit unit) throws InterruptedException {
		long nanos = unit.toNanos(time);
		lock.lockInterruptibly();
		try 
		{
	            for (;;) 
	            {
	                T x = pollFirstItem();
	                if (x != null)
	                	return x;
	                if (nanos <= 0)
	                	return null;
	                nanos = notEmpty.awaitNanos(nanos);
	            }
		} 
		finally 
		{
            lock.unlock();
        }
	}

	@Override
	public T pollLast(long time, TimeUnit unit) throws InterruptedException 
	{
		long nanos = unit.toNanos(time);
		lock.lockInterruptibly();
		try 
		{
	            for (;;) 
	            {
	                T x = pollLastItem();
	                if (x != null)
	                	return x;
	                if (nanos <= 0)
	                	return null;
	                nanos = notEmpty.awaitNanos(nanos);
	            }
		} 
		finally 
		{
            lock.unlock();
        }
	}

	@Override
	public int drainTo(Collection<? super T> c) 
	{
		return drainToConditonally(c,null);
	}
	
	
	public int drainToConditonally(Collection<? super T> c, Filter<Boolean,T> logic) {
        c.getClass();
        // Draining into itself would add and remove items of the same list while iterating it.
        if (c == this)
            throw new IllegalArgumentException();
        
        lock.lock();
        try 
        {
            int n = 0;
            for ( Iterator<T> iter = items.iterator(); iter.hasNext(); )
            {
            	T item = iter.next();
            	boolean add = true;
            	// With a null filter, every item is moved to c.
            	if ( logic != null)
            	{
            		 add = logic.apply(item);
            	}
            	if ( add )
            	{
            		c.add(item);
            		iter.remove();
            		++n;
            	}
            }
            // signalAll rather than signal, because several slots may have been freed at once.
            notFull.signalAll();
            return n;
        } 
        finally 
        {
            lock.unlock();
        }
    }
	
	
	@Override
	public int drainTo(Collection<? super T> c, int maxElements) 
	{	
		c.getClass();
        if (c == this)
            throw new IllegalArgumentException();
        lock.lock();
        try 
        {
            int n = 0;
            // n is counted in the loop update, so with maxElements of zero or less nothing is moved and 0
            // is returned.
            for ( Iterator<T> iter = items.iterator(); iter.hasNext() && (n < maxElements); n++ )
            {
            	c.add(iter.next());
            	iter.remove();
            }
            notFull.signalAll();
            return n;
        } 
        finally 
        {
            lock.unlock();
        }
	}


	@Override
	public Iterator<T> iterator() 
	{
		return snapshotIterator(false);
	}

	@Override
	public int remainingCapacity() 
	{
		lock.lock();
		try
		{
			return capacity - items.size();
		}
		finally
		{
			lock.unlock();
		}		
	}

	@Override
	public int size() 
	{
		lock.lock();
		try 
		{
			return items.size();
		} 
		finally 
		{
			lock.unlock();
		}
	}

	@Override
	public Object[] toArray() 
	{
		lock.lock();
		try 
		{
			return items.toArray();
		} 
		finally 
		{
			lock.unlock();
		}

	}

	@Override
	public String toString()
	{
		lock.lock();
		try
		{
			// AbstractCollection.toString walks iterator(), so the lock keeps the list unchanged
			// while the text is built.
			return super.toString();
		}
		finally
		{
			lock.unlock();
		}
	}
	
    /**
     * Search the queue, under the lock, depending on your selection criteria. 
     * @param filter the filter given an iterator over the queue
     * @return the filter's result, or null if no filter is given.
     */
    public <TResult> TResult search(Filter<TResult,Iterator<T>> filter) 
    {
        if (filter == null) return null;
        lock.lock();
        try 
        {
        	// The filter runs while the lock is held, so the iterator must not be kept or used
        	// after it returns.
        	return filter.apply(items.iterator());
        } finally {
            lock.unlock();
        }
    }

    
	/**
	 * Replace an existing Runnable on the task queue.  This method will check the existing items in the queue
	 * and ask you for a replacement Runnable.  You return null and the item is kept, otherwise the new
	 * object is put in the existing place in the queue.
	 * @param prospect the prospective Runnable; must not be null.
	 * @param newFilter filter where an existing item is given and you are able to return a replacement value to the queue.
	 */
	public boolean replace(T prospect, Filter<Runnable, Runnable> newFilter) 
	{
		// Only null-checked here; the prospect itself is not compared with anything.
		prospect.getClass();
		lock.lock();
		try
		{
			for ( ListIterator<T> iter = items.listIterator(); iter.hasNext();)
			{
				@SuppressWarnings("unchecked")
				T newObject = (T) newFilter.apply(iter.next());
				if ( newObject != null)
				{
					// The replacement takes the matched item's slot without being re-sorted, and
					// only the first non-null result is applied. The filter must return an
					// instance of T, since the cast is not checked.
					iter.set(newObject);
					return true;
				}
			}
		}
		finally
		{
			lock.unlock();
		}
		return false;
	}
	
	/**
	 * Find the first item in the queue accepted by existingFilter, then remove every later item for which
	 * equalFilter returns true.
	 * @param prospect the prospective Runnable; must not be null.
	 * @param existingFilter filter that gets Runnables in the queue and you return true for the item that was found.
	 * @param equalFilter given a later item and the found item, return true if the later item should be removed.
	 * @return the found item, or null if none was found.
	 */
	public Runnable replaceThenRemove(T prospect,Filter<Boolean, Runnable> existingFilter, Filter<Boolean, Pair<Runnable,Runnable>> equalFilter)
	{
		T result = null;
		int count = 0;
		prospect.getClass();
		lock.lock();
		try
		{
			for ( ListIterator<T> iter = items.listIterator(); iter.hasNext();)
			{
				T item = iter.next();
				// Items before the first accepted one are never removed. Only those after it are
				// passed to equalFilter, as (later item, found item).
				if ( result == null)
				{
					//Remember the first item the filter accepts
					if (existingFilter.apply(item))
						result = item;
				}
				else if ( equalFilter.apply(new Pair<Runnable, Runnable>(item,result)))
				{
					++count;
					iter.remove();
				}
			}
			if (Logger.isPriority(Log.VERBOSE))
			{
				printQueue();
			}
		}
		finally
		{
			// Waiting producers are signalled only when something was removed. Being in finally,
			// this also runs if a filter throws after some items were removed.
			if ( count > 0)
			{
				notFull.signalAll();
			}
			lock.unlock();
		}
		return result;
	}
	
	/**
	 * Callers hold the lock, so the indexes printed match one consistent view of the list.
	 */
	private void printQueue()
	{
		Logger.dev("CnCThreadPoolExecutor.QUEUE Start print.");
		int i = 0;
		for (ListIterator<T> iter = items.listIterator(); iter.hasNext();)
		{
			String s = iter.next().toString();
			Logger.dev("CnCThreadPoolExecutor.QUEUE ThreadId("+ Thread.currentThread().getId() +") Item at index [" + i + "] : " +s);
			i++;
		}
		Logger.dev("CnCThreadPoolExecutor.QUEUE End print.");
	}
	
}

package com.mobile.new_monikatai.MateBluetooth;

import java.util.ArrayList;
import java.util.List;

/**
 * Strongly typed class to manage event listeners.
 * 
 * 
 * @param <L>
 *            The listener class
 */
class ListenerList<L>
{

	/**
	 * Inner interface used to fire events.
	 * 
	 * 
	 * @param <L>
	 *            The listener class
	 */
	public interface FireHandler<L>
	{

		/**
		 * Called when the event is fired.
		 * 
		 * @param listener
		 *            The listener to fire the event on.
		 */
		void fireEvent(L listener);
	}

	/** Listener list. */
	private List<L> listenerList = new ArrayList<L>();

	/**
	 * Adds a listener to the list.
	 * 
	 * @param listener
	 *            The listener to add.
	 */
	public void add(L listener)
	{
		// Duplicates are kept, so a listener added twice is fired twice.
		listenerList.add(listener);
	}

	/**
	 * Fires the event for every listener.
	 * 
	 * @param fire
	 *            The fire handler.
	 */
	public void fireEvent(FireHandler<L> fire)
	{
		// Iterating a snapshot lets a listener add or remove listeners inside its callback without
		// a ConcurrentModificationException. Such changes take effect from the next fire.
		List<L> copy = new ArrayList<L>(listenerList);
		for (L l : copy)
		{
			fire.fireEvent(l);
		}
	}

	/**
	 * Remove a listener from the list.
	 * 
	 * @param listener
	 *            The listener to remove.
	 */
	public void remove(L listener)
	{
		// Only the first matching entry is removed.
		listenerList.remove(listener);
	}

	/**
	 * Gets the raw list of listeners.
	 * 
	 * @return The list of listeners.
	 */
	public List<L> getListenerList()
	{
		return listenerList;
	}
}

// Stand-in for androidx.appcompat (not served here): an Activity that is a LifecycleOwner. Its
// Lifecycle follows the activity through created, started, resumed and back down to destroyed,
// so lifecycleScope runs while the activity lives and is cancelled when it is destroyed.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppCompatActivity extends Activity implements LifecycleOwner {
    private final ActivityLifecycle lifecycle = new ActivityLifecycle(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handle(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handle(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handle(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handle(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handle(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handle(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    private static final class ActivityLifecycle extends Lifecycle {
        private final LifecycleOwner owner;
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.INITIALIZED;

        ActivityLifecycle(LifecycleOwner owner) {
            this.owner = owner;
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            // Adding the same observer twice here replaces it, replays the missed events again and
            // checks no thread. The library's LifecycleRegistry ignores a repeated add and
            // requires the main thread.
            LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, eventObserver);
            // A late observer is brought up through the events it missed.
            for (Event event : new Event[] {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME}) {
                if (event.getTargetState().compareTo(state) > 0 || !observers.containsKey(observer)) {
                    break;
                }
                eventObserver.onStateChanged(owner, event);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void handle(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(owner, event);
            }
        }
    }
}

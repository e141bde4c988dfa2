package app.goods.view;

import java.util.Observable;
import java.util.Observer;

public final class IntroEventBus extends Observable {
    public static final IntroEventBus INSTANCE;

    public final void subscribe(IntroEventBus.EventObserver observer) {
        this.addObserver(observer);
    }

    public final void publish(IntroEvents.Event event) {
        this.setChanged();
        this.notifyObservers(event);
    }

    static {
        IntroEventBus instance = new IntroEventBus();
        INSTANCE = instance;
    }

    public abstract static class EventObserver implements Observer {

        @Override
        public final void update(Observable o, Object arg) {
            this.update((IntroEventBus) o, (IntroEvents.Event) arg);
        }

        public abstract void update(IntroEventBus eventBus, IntroEvents.Event event);
    }
}

/*
 * Holds the game's counters as long values, each inside an AtomicLong, in an object that can go
 * through Java serialization. Each getter returns one counter's current value and each setter
 * replaces it. No method checks ranges, clamps values or touches a second field, so rules such as
 * keeping coins at or below the cap rest with the caller.
 */
package com.project.smolentsev.idleclick.play;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class Data implements Serializable {

    /**
     * Backs getDate and setDate; the stored long is returned exactly as it was set.
     */
    private AtomicLong dateFormat = new AtomicLong(0);
    private AtomicLong buildOffice = new AtomicLong(0);
    private AtomicLong completeADS = new AtomicLong(0);
    /**
     * Relax and hunger start at 100, unlike most counters, which start at 0.
     */
    private AtomicLong relax = new AtomicLong(100);
    private AtomicLong hunger = new AtomicLong(100);
    /**
     * Starts at 1 rather than 0.
     */
    private AtomicLong showADS = new AtomicLong(1);
    private AtomicLong coinsValue = new AtomicLong(0);
    private AtomicLong character = new AtomicLong(0);
    private AtomicLong house = new AtomicLong(0);
    /**
     * Starts at 1 rather than 0.
     */
    private AtomicLong seriousClickNum = new AtomicLong(1);
    private AtomicLong greedyPiggyNum = new AtomicLong(0);
    private AtomicLong littleTommyNum = new AtomicLong(0);
    private AtomicLong businessPackNum = new AtomicLong(0);
    private AtomicLong slyMarioNum = new AtomicLong(0);
    /**
     * Default cap of 1,000,000,000, which setMaxCoinsValue can change.
     */
    private AtomicLong maxCoinsValue = new AtomicLong(1_000_000_000);
    private AtomicLong air = new AtomicLong(0);
    private AtomicLong game = new AtomicLong(0);
    private AtomicLong sport = new AtomicLong(0);
    private AtomicLong karaoke = new AtomicLong(0);
    private AtomicLong pizza = new AtomicLong(0);
    private AtomicLong sushi = new AtomicLong(0);
    private AtomicLong rest = new AtomicLong(0);
    private AtomicLong coffe = new AtomicLong(0);

    /**
     * Leaves every counter at its field initializer value.
     */
    public Data() {
    }

    public long getDate() {
        return dateFormat.get();
    };
    public void setDate(long dateFormat) {
        this.dateFormat.set(dateFormat);
    }

    public long getHunger() {
        return hunger.get();
    };
    /**
     * Each set is atomic on its own. A caller that reads with a getter and then writes back a
     * changed value does two separate steps, so another thread may write in between.
     */
    public void setHunger(long hunger) {
        this.hunger.set(hunger);
    }


    public long getRelax() {
        return relax.get();
    };
    public void setRelax(long relax) { this.relax.set(relax); }


    public long getShowADS() {
        return showADS.get();
    };
    public void setShowADS(long showADS) {
        this.showADS.set(showADS);
    }

    public long getCoinsValue() {
        return coinsValue.get();
    };
    /**
     * Stored as given; it is not compared with maxCoinsValue here.
     */
    public void setCoinsValue(long coinsValue) {
        this.coinsValue.set(coinsValue);
    }

    public long getSeriousClickNum() {
        return seriousClickNum.get();
    };

    public void setBuildOffice(long buildOffice) { this.buildOffice.set(buildOffice); }
    public long getBuildOffice() { return buildOffice.get(); }

    public void setSeriousClickNum(long seriousClickNum) {
        this.seriousClickNum.set(seriousClickNum);
    }

    public long getCharacter() { return character.get(); }

    public void setCharacter(long character) { this.character.set(character); }

    public long getHouse() { return house.get(); }

    public void setHouse(long house) { this.house.set(house); }



    public long getGreedyPiggyNum() {
        return greedyPiggyNum.get();
    };
    public void setGreedyPiggyNum(long greedyPiggyNum) {
        this.greedyPiggyNum.set(greedyPiggyNum);
    }

    public long getLittleTommyNum() {
        return littleTommyNum.get();
    };
    public void setLittleTommyNum(long littleTommyNum) {
        this.littleTommyNum.set(littleTommyNum);
    }

    public long getBusinessPackNum() { return businessPackNum.get(); };
    public void setBusinessPackNum(long businessPackNum) {
        this.businessPackNum.set(businessPackNum);
    }

    public long getSlyMarioNum() {
        return slyMarioNum.get();
    };
    public void setSlyMarioNum(long slyMarioNum) {
        this.slyMarioNum.set(slyMarioNum);
    }

    public long getMaxCoinsValue() {
        return maxCoinsValue.get();
    };
    /**
     * Lowering the cap leaves the current coinsValue unchanged.
     */
    public void setMaxCoinsValue(long maxCoinsValue) {
        this.maxCoinsValue.set(maxCoinsValue);
    }

    public long getPizza() {
        return pizza.get();
    };
    /**
     * Pizza, sushi, rest and coffe, like air, game, sport and karaoke below, all start at 0 and
     * have no upper bound here.
     */
    public void setPizza(long pizza) { this.pizza.set(pizza); }
    public long getSushi() {
        return sushi.get();
    };
    public void setSushi(long sushi) {
        this.sushi.set(sushi);
    }
    public long getRest() {
        return rest.get();
    };
    public void setRest(long rest) {
        this.rest.set(rest);
    }
    public long getCoffe() {
        return coffe.get();
    };
    public void setCoffe(long coffe) {
        this.coffe.set(coffe);
    }

    public long getAir() {
        return air.get();
    };
    public void setAir(long air) {
        this.air.set(air);
    }
    public long getGame() {
        return game.get();
    };
    public void setGame(long game) {
        this.game.set(game);
    }
    public long getSport() {
        return sport.get();
    };
    public void setSport(long sport) {
        this.sport.set(sport);
    }
    public long getKaraoke() {
        return karaoke.get();
    };
    /**
     * Replaces the count outright; to add to it, read it with getKaraoke first.
     */
    public void setKaraoke(long karaoke) {
        this.karaoke.set(karaoke);
    }
}

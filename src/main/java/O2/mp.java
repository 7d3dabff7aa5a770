/*
 * Builds a graph of factories from the app-level To component, the t2.s_2 request module and the
 * at config holder, and keeps two roots: a() resolves field a to an xL and b() resolves field b to
 * an f4.b_2. The constructor only creates and links factory objects, and none is asked for a value
 * until a() or b() calls b() on a stored B20. Shared factories are wrapped with B20.c, and groups
 * become J20 sets made of a list of single entries plus a list of collection contributions. The
 * large signal-source group goes through an I20 builder instead, and field a must be assigned
 * before aI is created because aI takes it.
 */
package O2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class mp extends t2.d_2 {
    public final B20 a;
    public final B20 b;

    public mp(To appComponent, t2.s_2 requestModule, at adConfigHolder) {
        // contextProvider, contextProvider2, contextProvider3 and contextProvider4 are each read
        // from appComponent.h and passed to different factories.
        final uo contextProvider = appComponent.h;
        // contextSignals is used twice: by Ay here and by Ws near the end.
        final yA contextSignals = new yA(contextProvider, 0);
        final B20 moduleProvider = B20.c(new t2.u_2(requestModule));
        final B20 kuProvider = B20.c(Ku.z);
        final B20 ayProvider = B20.c(new Ay(contextProvider, contextSignals, appComponent.k, moduleProvider, kuProvider));
        final B20 byProvider = B20.c(By.x);
        final B20 dyProvider = B20.c(Dy.x);
        final int mapMarker = F20.b;
        // Two-entry map keyed by mL, with SIGNALS pointing at byProvider and RENDERER at
        // dyProvider. Iy.e is handed each provider with the label "provider" before it is put, and
        // F20 then holds the map for My.
        final LinkedHashMap providerEntries = d0_2.b(2);
        final mL signalsKey = mL.SIGNALS;
        Iy.e(byProvider, "provider");
        providerEntries.put(signalsKey, byProvider);
        final mL rendererKey = mL.RENDERER;
        Iy.e(dyProvider, "provider");
        providerEntries.put(rendererKey, dyProvider);
        final F20 providerMap = new F20(providerEntries);
        // My pairs ayProvider with the keyed map; ioProvider wraps it and joins listenerSet below
        // as a collection contribution, not as a single entry.
        final My signalsByType = new My(ayProvider, providerMap);
        final B20 ioProvider = B20.c(new Io(2, signalsByType));
        // adConfig is pp kind 3 over adConfigHolder and is passed unwrapped to many factories
        // below, unlike the B20.c-wrapped providers.
        final pp adConfig = new pp(3, adConfigHolder);
        final B20 ruProvider = B20.c(new ru(1, adConfig));
        final B20 wpProvider = B20.c(new Wp(2, requestModule));
        final B20 uyProvider = B20.c(new Uy(appComponent.h, appComponent.p, appComponent.R, adConfig, ruProvider, wpProvider, appComponent.D));
        final int setMarker = J20.c;
        // signalSet has exactly two single entries, xj.y and Sy.x, and an empty second list; it
        // feeds azProvider together with uyProvider and gProvider.
        final List signalEntries = new ArrayList<>(2);
        final List signalCollections = Collections.emptyList();
        signalEntries.add(xj.y);
        signalEntries.add(Sy.x);
        final J20 signalSet = new J20(signalEntries, signalCollections);
        final B20 gProvider = appComponent.g;
        final B20 azProvider = B20.c(new az(uyProvider, signalSet, gProvider));
        final B20 isProvider = B20.c(new is(azProvider, 3));
        final B20 skProvider = B20.c(new Sk(appComponent.S, appComponent.C));
        final fv fvFactory = new fv(skProvider, 3);
        final B20 kuAProvider = B20.c(Ku.A);
        final uo contextProvider2 = appComponent.h;
        final Vz vzFactory = new Vz(contextProvider2, 1);
        final yr yrFactory = new yr(2, appComponent.f, vzFactory);
        final Vk vkFactory = new Vk(yrFactory, appComponent.T, 3);
        final Eq eqFactory = new Eq(kuAProvider, vkFactory, 2);
        final B20 quProvider = B20.c(new qu(1, eqFactory));
        // listenerSet gets isProvider and quProvider in its first list and ioProvider and
        // fvFactory in its second; the adds alternate between the lists, but each list keeps its
        // own order.
        final List listenerEntries = new ArrayList<>(2);
        final List listenerCollections = new ArrayList<>(2);
        listenerCollections.add(ioProvider);
        listenerEntries.add(isProvider);
        listenerCollections.add(fvFactory);
        listenerEntries.add(quProvider);
        final J20 listenerSet = new J20(listenerEntries, listenerCollections);
        final Ko koFactory = new Ko(3, listenerSet);
        final B20 executorProvider = appComponent.e;
        // uFProvider joins executorProvider with the Ko built on listenerSet, and is reused by
        // yqProvider, Ws and IC.
        final B20 uFProvider = B20.c(new uF(2, executorProvider, koFactory));
        final uo contextProvider3 = appComponent.h;
        final xp xpFactory = new xp(contextProvider3, 1);
        final Ps psFactory = new Ps(appComponent.B0, 3);
        final uB uBFactory = new uB(contextProvider3, appComponent.A0, psFactory, appComponent.C0, appComponent.r);
        final DA daFactory = new DA(executorProvider, xpFactory, uBFactory);
        // daWrapper holds DA, built from the executor, xp and uB, inside t2.z_2 rather than B20.c,
        // and it goes only to IC.
        final t2.z_2 daWrapper = new t2.z_2(daFactory);
        final B20 skAtProvider = B20.c(new Sk(adConfigHolder, contextProvider3, 3));
        final B20 yqProvider = B20.c(new Yq(uFProvider, skAtProvider, 1));
        final B20 wProvider = appComponent.W;
        final B20 qProvider = appComponent.Q;
        final dv dvFactory = new dv(contextProvider3, adConfig, wProvider, qProvider);
        final ZA zaFactory = new ZA(1, dvFactory, executorProvider);
        final VA vaFactory = new VA(contextProvider3, 1);
        final Kq kqFactory = new Kq(vaFactory, executorProvider);
        final B20 jProvider = appComponent.j;
        final Uk ukFactory = new Uk(jProvider, appComponent.s, appComponent.X, 1);
        final Cs csFactory = new Cs(ukFactory, executorProvider);
        final Vr vrFactory = new Vr(4, contextProvider3);
        final Nw nwFactory = new Nw(vrFactory, executorProvider, 2);
        final B20 a0Provider = appComponent.a0;
        final az azFactory = new az(appComponent.Y, appComponent.Z, a0Provider, 2);
        final GG ggFactory = new GG(appComponent.b0, appComponent.c0, a0Provider, executorProvider);
        final IG igFactory = new IG(appComponent.d0, appComponent.e0, a0Provider, executorProvider);
        final fz fzFactory = new fz(wProvider, executorProvider, 1);
        final JG jgFactory = new JG(appComponent.f0, appComponent.g0, a0Provider, executorProvider);
        final Fs fsFactory = new Fs(appComponent.h0, executorProvider, 1);
        final vx vxFactory = new vx(appComponent.i0, a0Provider, executorProvider, 3);
        final lr lrFactory = new lr(contextProvider3, appComponent.t);
        final kr krFactory = new kr(2, executorProvider, lrFactory);
        final ks ksFactory = new ks(executorProvider, 4);
        final qs qsFactory = new qs(appComponent.j0, 2);
        final ir irFactory = new ir(1, qsFactory, executorProvider);
        final EG egFactory = new EG(appComponent.k0, appComponent.l0, a0Provider, executorProvider);
        final Hp hpFactory = new Hp(4, contextProvider3);
        // mrFactory is mr with type 1, so its b() takes the default branch: a UH on Kl.a and the
        // Hp context, wrapped in qH with the pc.Rb timeout.
        final mr mrFactory = new mr(1, executorProvider, hpFactory);
        // emptyProvider, D20.b, is shared by ozFactory and vrFactory2.
        final D20 emptyProvider = D20.b;
        final oz ozFactory = new oz(emptyProvider, 1);
        final Gs gsFactory = new Gs(ozFactory, executorProvider);
        // msFactory uses the three-argument ms, so its kind is 3 and its b() returns the yG built
        // by ms.a().
        final ms msFactory = new ms(appComponent.u, adConfig, wpProvider);
        final Hs hsFactory = new Hs(msFactory, executorProvider);
        final is isFactory = new is(executorProvider, 4);
        final Eo eoFactory = new Eo(appComponent.x, 4);
        final Is isFactory2 = new Is(2, executorProvider, eoFactory);
        final uo configFactory = new uo(5, adConfig);
        final Eq eqFactory2 = new Eq(configFactory, executorProvider);
        final B20 xoProvider = B20.c(new xo(2, adConfigHolder));
        final zF zFFactory = new zF(adConfig, appComponent.O, xoProvider);
        final My myFactory = new My(zFFactory, executorProvider);
        final Jy jyFactory = new Jy(appComponent.m0, appComponent.n0, a0Provider, 1);
        final Jo versionProvider = appComponent.k;
        final UC ucFactory = new UC(contextProvider3, adConfig, versionProvider);
        final uF uFFactory = new uF(ucFactory, executorProvider);
        final FG fgFactory = new FG(appComponent.o0, appComponent.p0, a0Provider, executorProvider);
        final yA contextSignals2 = new yA(contextProvider3, 2);
        final gl glFactory = new gl(3, contextSignals2, contextProvider3);
        final cy cyFactory = new cy(appComponent.r0, appComponent.s0, a0Provider, executorProvider);
        final xo xoFactory = new xo(5, contextProvider3);
        final xy xyFactory = new xy(1, xoFactory, executorProvider);
        final Mo moProvider = appComponent.R;
        // counterProvider wraps ms kind 0: each run of that ms.b() takes the next sequence number
        // from the Fl counter and builds a vl, which jqProvider then receives.
        final B20 counterProvider = B20.c(new ms(gProvider, moProvider, adConfig, 0));
        final B20 jqProvider = B20.c(new Jq(gProvider, counterProvider, 1));
        final is isFactory3 = new is(jqProvider, 2);
        final B20 foProvider = B20.c(new Fo(contextProvider3, moProvider, 1));
        final B20 u0Provider = appComponent.u0;
        final Fz fzFactory2 = new Fz(contextProvider3, isFactory3, appComponent.n, jqProvider, foProvider, adConfig, uyProvider, appComponent.t0, u0Provider);
        final uF uFFactory2 = new uF(0, gProvider, adConfig);
        final B20 goProvider = B20.c(new Go(2, requestModule));
        final Jp jpFactory = new Jp(3, goProvider);
        final uo holderFactory = new uo(2, adConfigHolder);
        final tu tuFactory = new tu(3, holderFactory);
        final Vr vrFactory2 = new Vr(5, emptyProvider);
        final gl glFactory2 = new gl(2, adConfig, moProvider);
        final B20 wAProvider = B20.c(new wA(contextProvider3, adConfig, appComponent.E, u0Provider));
        final rD rDFactory = new rD(1, wAProvider, executorProvider);
        final B20 boProvider = B20.c(new Bo(jProvider, 6));
        final JH jhFactory = new JH(executorProvider, wpProvider, appComponent.m, skAtProvider, adConfig, boProvider, jProvider, appComponent.q, xoProvider);
        final Nw nwFactory2 = new Nw(ruProvider, xoProvider);
        final cG cGFactory = new cG(contextProvider3, qProvider, executorProvider, 0);
        final Nr nrFactory = new Nr(3, contextProvider3);
        final mI mIFactory = new mI(appComponent.T, contextProvider3, executorProvider, nrFactory, adConfig, versionProvider);
        // The two numbers match the calls below: 38 sources go in through b(), and 2, isFactory
        // and glFactory, go in through a().
        final I20 signalSources = new I20(38, 2);
        signalSources.b(zaFactory);
        signalSources.b(kqFactory);
        signalSources.b(csFactory);
        signalSources.b(nwFactory);
        signalSources.b(azFactory);
        signalSources.b(ggFactory);
        signalSources.b(igFactory);
        signalSources.b(fzFactory);
        signalSources.b(jgFactory);
        signalSources.b(fsFactory);
        signalSources.b(vxFactory);
        signalSources.b(krFactory);
        signalSources.b(ksFactory);
        signalSources.b(irFactory);
        signalSources.b(egFactory);
        signalSources.b(mrFactory);
        signalSources.b(gsFactory);
        signalSources.b(hsFactory);
        signalSources.a(isFactory);
        signalSources.b(isFactory2);
        signalSources.b(eqFactory2);
        signalSources.b(myFactory);
        signalSources.b(jyFactory);
        signalSources.b(uFFactory);
        signalSources.b(fgFactory);
        signalSources.a(glFactory);
        signalSources.b(cyFactory);
        signalSources.b(xyFactory);
        signalSources.b(fzFactory2);
        signalSources.b(uFFactory2);
        signalSources.b(jpFactory);
        signalSources.b(tuFactory);
        signalSources.b(vrFactory2);
        signalSources.b(glFactory2);
        signalSources.b(rDFactory);
        // appComponent.v0 is added as it comes from the app component, with no local factory
        // around it.
        signalSources.b(appComponent.v0);
        signalSources.b(jhFactory);
        signalSources.b(nwFactory2);
        signalSources.b(cGFactory);
        signalSources.b(mIFactory);
        // c() turns the builder into the J20 that aI receives as its source set.
        final J20 signalSourceSet = signalSources.c();
        // Assigned here, before aI, because aI takes this.a as an argument; a() later resolves
        // this same provider.
        this.a = B20.c(new hz(appComponent.r, 3));
        final B20 zProvider = appComponent.z;
        final aI aIFactory = new aI(contextProvider2, signalSourceSet, this.a, zProvider);
        final B20 vsProvider = B20.c(new vs(gProvider, appComponent.t0, adConfig, ruProvider));
        final B20 hqProvider = B20.c(new Hq(vsProvider, 2));
        // adapterSet is the reverse of signalSet: an empty first list and one collection,
        // hqProvider, for Kt.
        final List adapterEntries = Collections.emptyList();
        final List adapterCollections = new ArrayList<>(1);
        adapterCollections.add(hqProvider);
        final J20 adapterSet = new J20(adapterEntries, adapterCollections);
        final B20 ktProvider = B20.c(new Kt(adapterSet, 1));
        final Jo versionProvider2 = appComponent.k;
        final ro roProvider = appComponent.T;
        // Ws collects twelve inputs, reusing contextSignals and kuProvider from the top of the
        // constructor along with aIFactory, adConfig and xoProvider.
        final Ws wsFactory = new Ws(uFProvider, versionProvider2, appComponent.U, contextSignals, appComponent.V, yqProvider, roProvider, kuProvider, aIFactory, adConfig, ktProvider, xoProvider);
        final B20 gvProvider = B20.c(new Gv(uyProvider, appComponent.N, ruProvider, xoProvider, 2));
        final B20 vProvider = B20.c(new t2.v_2(requestModule));
        final B20 wdProvider = B20.c(new WD(appComponent.L0, xoProvider, vProvider, 1));
        final B20 cGProvider = B20.c(new cG(gvProvider, wdProvider, xoProvider));
        final uo contextProvider4 = appComponent.h;
        final B20 ksProvider = B20.c(new Ks(contextProvider4, adConfig, versionProvider2, roProvider, appComponent.s, appComponent.r, appComponent.x));
        final B20 loProvider = B20.c(new Lo(ksProvider, 2));
        final B20 psProvider = B20.c(new ps(appComponent.y, 1));
        final B20 fwProvider = B20.c(new Fw(uyProvider, appComponent.p, xoProvider, 1));
        final B20 opProvider = B20.c(new Op(fwProvider, 3));
        final B20 lqProvider = B20.c(new Lq(contextProvider4, zProvider));
        final B20 izProvider = B20.c(new iz(lqProvider, 1));
        // eventSet has five single entries, cGProvider, loProvider, psProvider, opProvider and
        // izProvider, and no collections; ftProvider wraps it.
        final List eventEntries = new ArrayList<>(5);
        final List eventCollections = Collections.emptyList();
        eventEntries.add(cGProvider);
        eventEntries.add(loProvider);
        eventEntries.add(psProvider);
        eventEntries.add(opProvider);
        eventEntries.add(izProvider);
        final J20 eventSet = new J20(eventEntries, eventCollections);
        final B20 ftProvider = B20.c(new ft(eventSet, 1));
        final B20 wRequestProvider = B20.c(new t2.w_2(requestModule));
        // The root that b() resolves: IC joins uFProvider, daWrapper, Ws, ftProvider and the
        // request-module provider with app-level pieces and adConfig.
        this.b = B20.c(new IC(appComponent.M, uFProvider, daWrapper, wsFactory, ftProvider, appComponent.L0, wRequestProvider, xoProvider, adConfig));
    }

    @Override // t2.d_2
    public final xL a() {
        // The cast assumes the provider in a yields an xL; any other type throws
        // ClassCastException here.
        return (xL) this.a.b();
    }

    @Override // t2.d_2
    public final f4.b_2 b() {
        return (f4.b_2) this.b.b();
    }
}

package MDS.Mediator;

/* package */ class test_MDSMediator$0 { }

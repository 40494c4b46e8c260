-- The program's database (PostgreSQL): devices, performance values, the names of the performance
-- columns, availability and traps.

CREATE TABLE Device (
    Address        varchar(64) PRIMARY KEY,
    UnitName       varchar(255),
    DisplayName    varchar(255),
    RadioType      varchar(64),
    ReadCommunity  varchar(255),
    WriteCommunity varchar(255),
    SerialNumber   varchar(64)
);

-- One row a poll; Param1... hold the values of the performance columns PerfCols names.
CREATE TABLE PerfStat (
    CollectionTime timestamp NOT NULL,
    Address        varchar(64) NOT NULL,
    Param1         varchar(255),
    Param2         varchar(255)
);
CREATE INDEX PerfStatTime ON PerfStat (Address, CollectionTime);

CREATE TABLE PerfCols (
    ColumnName varchar(32) PRIMARY KEY,
    ValueName  varchar(255) NOT NULL UNIQUE,
    ColIndex   integer NOT NULL
);
INSERT INTO PerfCols (ColumnName, ValueName, ColIndex) VALUES ('Param1', 'RSSI', 1);
INSERT INTO PerfCols (ColumnName, ValueName, ColIndex) VALUES ('Param2', 'SNR', 2);

CREATE TABLE NetAvail (
    beginTime timestamp NOT NULL,
    EndTime   timestamp NOT NULL,
    ObjID     varchar(64) NOT NULL,
    Success   integer NOT NULL,
    Attempts  integer NOT NULL,
    Comments  varchar(1024)
);
CREATE INDEX NetAvailTime ON NetAvail (ObjID, EndTime);

CREATE TABLE TrapDets (
    CollectionTime timestamp NOT NULL,
    Version        varchar(16),
    Source_Agent   varchar(64),
    Agent_Address  varchar(64),
    EnterpriseOID  varchar(255),
    GenericTrap    varchar(255),
    SpecificTrap   varchar(255),
    Severity       varchar(32),
    VarBinds       text
);
CREATE INDEX TrapDetsTime ON TrapDets (Agent_Address, CollectionTime);
